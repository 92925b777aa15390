// Stand-in for the Baidu OCR helper module (com.baidu.bean.DriverResponse): the vehicle licence
// answer of the OCR service, read with Gson; the keys are those of the service's JSON.
package com.baidu.bean;

public class DriverResponse {

    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private Words 号牌号码;
        private Words 所有人;
        private Words 发证日期;

        public Words get号牌号码() {
            return 号牌号码;
        }

        public Words get所有人() {
            return 所有人;
        }

        public Words get发证日期() {
            return 发证日期;
        }
    }

    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
