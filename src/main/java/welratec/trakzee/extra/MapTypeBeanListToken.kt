package welratec.trakzee.extra

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import welratec.trakzee.models.MapTypeBean

/**
 * Gson type token for deserializing a list of [MapTypeBean].
 */
class MapTypeBeanListToken : TypeToken<ArrayList<MapTypeBean>>()
