// Stands in for AMap's camera move (renderer stand-in: there is no camera to move).
package com.amap.api.maps;

public class CameraUpdate {
}
