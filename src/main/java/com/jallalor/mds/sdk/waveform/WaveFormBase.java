package com.jallalor.mds.sdk.waveform;

/*SKEL*/
public class WaveFormBase {
}
