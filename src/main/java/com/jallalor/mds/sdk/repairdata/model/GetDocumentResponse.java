/*
 * Builds a ServiceResponse from a MaintainDocumentResult.GetDocumentResult by copying that
 * constant's code and message, optionally attaching a BaseMaintainDocument list. A null constant,
 * as GetDocumentResult.get returns for unknown codes, throws NullPointerException.
 */
package com.jallalor.mds.sdk.repairdata.model;

import java.util.List;

public class GetDocumentResponse extends ServiceResponse {
    private List<BaseMaintainDocument> documents;

    public GetDocumentResponse(MaintainDocumentResult.GetDocumentResult getResult) {
        super(getResult.result, getResult.message);
    }

    public GetDocumentResponse(MaintainDocumentResult.GetDocumentResult getResult, List<BaseMaintainDocument> documents) {
        this(getResult);
        this.documents = documents;
    }

    public List<BaseMaintainDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(List<BaseMaintainDocument> documents) {
        this.documents = documents;
    }
}
