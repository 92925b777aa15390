package com.jallalor.mds.sdk.feedback;

/*SKEL*/
public interface IFeedbackView {
}
