// Stand-in for the Baidu map SDK (service not reachable here): coordinate systems.
package com.baidu.mapapi;

public enum CoordType { BD09LL }
