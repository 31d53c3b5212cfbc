// Stand-in for the RFix hot-fix SDK (patch service not reachable here): a patch's configuration.
package com.tencent.rfix.lib.config;

public class PatchConfig {
}
