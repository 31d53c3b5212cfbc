// Stand-in for the Tencent ASR SDK (speech service not reachable here): only the type is used.
package com.tencent.aai.model;

public class AudioRecognizeResult {
}
