package com.jallalor.mds.sdk.feedback;

/*SKEL*/
public class DiagLogProblemInfo {
}
