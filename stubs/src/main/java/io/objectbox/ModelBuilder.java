/*
 * Stand-in for ObjectBox's ModelBuilder (io.objectbox:objectbox-java): ObjectBox's Java API is served, but
 * its native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes the schema that MyObjectBox describes. The bytes are lines of text, one per entity
 * ("entity id name") followed by one per property ("property id type name"); BoxStore reads them to
 * check the registered X_ classes and to store each value in its schema type. The uids and the "last"
 * ids are bookkeeping for schema changes, which this store does not migrate.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private int id;
        private final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            model.append("entity ").append(id).append(' ').append(name).append('\n');
            for (PropertyBuilder property : properties) {
                model.append("property ").append(property.id).append(' ').append(property.type)
                        .append(' ').append(property.name).append('\n');
            }
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
