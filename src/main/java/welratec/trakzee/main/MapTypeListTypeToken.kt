/*
 * Gson type token that keeps the ArrayList<MapTypeBean> element type for deserialization.
 */
package welratec.trakzee.main

import com.google.gson.reflect.TypeToken
import welratec.trakzee.models.MapTypeBean

class MapTypeListTypeToken internal constructor() :
    TypeToken<ArrayList<MapTypeBean>>()
