// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode.GeoCodeResult): a result type the
// app's listener takes; the stand-in geocoder never sends one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
