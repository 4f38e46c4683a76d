package welratec.trakzee.models;

import java.util.ArrayList;

import m.b.c.x.c;

public final class MapTypeBean {
    
    @c("default_map")
    @m.b.c.x.a
    private boolean isDefaultMap;
    @c("keys")
    @m.b.c.x.a
    private KeysEntity keys;
    @c("map_id")
    @m.b.c.x.a
    private int mapId;
    @c("types")
    @m.b.c.x.a
    private ArrayList<TypesEntity> types = new ArrayList<>();
    @c("map_src")
    @m.b.c.x.a
    private String mapSrc = "";
    @c("map_name")
    @m.b.c.x.a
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
    public static final class KeysEntity {
        @c("android_key")
        @m.b.c.x.a
        private String androidKey = "";
        @c("app_id")
        @m.b.c.x.a
        private String appId = "";
        @c("app_key")
        @m.b.c.x.a
        private String appKey = "";
        @c("map_key")
        @m.b.c.x.a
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

    public static final class TypesEntity {
        @c("type_id")
        @m.b.c.x.a
        private int typeId;
        @c("type_name")
        @m.b.c.x.a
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
