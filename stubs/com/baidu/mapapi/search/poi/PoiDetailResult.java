// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi.PoiDetailResult): a result type the app's
// listeners take; the stand-in search never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
