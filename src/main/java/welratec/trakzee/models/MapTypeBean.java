/*
 * Holds one map configuration as Gson reads it from JSON: its id, name, source, whether it is the
 * default, a nested set of keys and a list of typed entries. The outer object owns one KeysEntity
 * and a list of TypesEntity, and each field is bound to a snake_case JSON key through
 * SerializedName. No method here validates or derives anything; each accessor reads or replaces
 * one field as it stands.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class MapTypeBean {
    
    /**
     * When default_map is absent from the JSON, this stays false, mapId stays 0 and keys stays
     * null, because Gson runs the implicit no-argument constructor; the string fields and types
     * keep their initial values, so those read back non-null for an absent key.
     */
    @SerializedName("default_map")
    @com.google.gson.annotations.Expose
    private boolean isDefaultMap;
    /**
     * Callers of getKeys must allow for null, since no initial value is set and the JSON may omit
     * the keys object.
     */
    @SerializedName("keys")
    @com.google.gson.annotations.Expose
    private KeysEntity keys;
    @SerializedName("map_id")
    @com.google.gson.annotations.Expose
    private int mapId;
    @SerializedName("types")
    @com.google.gson.annotations.Expose
    private ArrayList<TypesEntity> types = new ArrayList<>();
    @SerializedName("map_src")
    @com.google.gson.annotations.Expose
    private String mapSrc = "";
    @SerializedName("map_name")
    @com.google.gson.annotations.Expose
    private String mapName = "";


    public final KeysEntity getKeys() {
        return this.keys;
    }

    public final int getMapId() {
        return this.mapId;
    }

    public final String getMapName() {
        return this.mapName;
    }

    public final String getMapSrc() {
        return this.mapSrc;
    }

    public final ArrayList<TypesEntity> getTypes() {
        return this.types;
    }

    public final boolean isDefaultMap() {
        return this.isDefaultMap;
    }

    public final void setDefaultMap(boolean isDefaultMap) {
        this.isDefaultMap = isDefaultMap;
    }

    public final void setKeys(KeysEntity keys) {
        this.keys = keys;
    }

    public final void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public final void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public final void setMapSrc(String mapSrc) {
        this.mapSrc = mapSrc;
    }

    public final void setTypes(ArrayList<TypesEntity> types) {
        this.types = types;
    }
    /**
     * Groups the four key strings nested under keys in the JSON; each starts empty, so a key
     * missing from that object reads back as an empty string.
     */
    public static final class KeysEntity {
        @SerializedName("android_key")
        @com.google.gson.annotations.Expose
        private String androidKey = "";
        @SerializedName("app_id")
        @com.google.gson.annotations.Expose
        private String appId = "";
        @SerializedName("app_key")
        @com.google.gson.annotations.Expose
        private String appKey = "";
        @SerializedName("map_key")
        @com.google.gson.annotations.Expose
        private String mapKey = "";

        public final String getAndroidKey() {
            return this.androidKey;
        }

        public final String getAppId() {
            return this.appId;
        }

        public final String getAppKey() {
            return this.appKey;
        }

        public final String getMapKey() {
            return this.mapKey;
        }

        public final void setAndroidKey(String androidKey) {
            this.androidKey = androidKey;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public final void setMapKey(String mapKey) {
            this.mapKey = mapKey;
        }
    }

    /**
     * One entry of the types array, pairing a numeric type_id (0 if absent) with its type_name
     * (empty if absent).
     */
    public static final class TypesEntity {
        @SerializedName("type_id")
        @com.google.gson.annotations.Expose
        private int typeId;
        @SerializedName("type_name")
        @com.google.gson.annotations.Expose
        private String typeName = "";


        public final int getTypeId() {
            return this.typeId;
        }

        public final String getTypeName() {
            return this.typeName;
        }

        public final void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public final void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
