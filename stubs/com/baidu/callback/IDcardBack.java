// Stand-in for the Baidu OCR helper module (com.baidu.callback.IDcardBack): result of reading an
// identity card.
package com.baidu.callback;

import com.baidu.bean.IDCardBean;

public interface IDcardBack {

    void onSuccess(IDCardBean idCardBean);

    void onError(String msg);
}
