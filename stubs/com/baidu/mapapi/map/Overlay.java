// Stand-in for the Baidu map SDK (service not reachable here): a thing placed on the map.
package com.baidu.mapapi.map;

public class Overlay {
}
