package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class TypeGetDocumentResponse extends GetDocumentResponse {

    public TypeGetDocumentResponse(MaintainDocumentResult.GetDocumentResult getResult) {
        super(getResult);
    }

    public TypeGetDocumentResponse(MaintainDocumentResult.GetDocumentResult getResult, List<BaseMaintainDocument> documents) {
        super(getResult, documents);
    }

    /**
     * Defaults to 0 until setRefreshType is called, because the superclass constructors do not set
     * it.
     */
    private int refreshType;

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
