// Stand-in for the Baidu location SDK's BDLocation (not served): what a location listener is handed.
// Its one listener (MovieApp) reads nothing from it; the fix itself is read from
// com.brivezo.lib.map.MapLocationManager, which takes it from Android's LocationManager.
package com.baidu.location;

public class BDLocation {
}
