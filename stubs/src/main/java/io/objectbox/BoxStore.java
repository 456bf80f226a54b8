/*
 * Stand-in for ObjectBox's BoxStore (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API: the generated Cursors' collect calls keep a
 * row's values by property id, put gives out ids, reads build entities through their no-arg constructor
 * and set fields by property name, queries filter and sort in memory, and every write is appended to a
 * file in the builder's directory, so a store built later on the same directory reads the rows back.
 */
package io.objectbox;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    /** Java types of the model's property type codes (1 Bool, 5 Int, 6 Long, 7 Float, 8 Double, 9 String). */
    private static final Class<?>[] JAVA_TYPES = {null, boolean.class, null, null, null,
            int.class, long.class, float.class, double.class, String.class};

    private final File file;
    /** Per entity id: property id to name and to type code, from the model bytes. */
    private final Map<Integer, Map<Integer, String>> propertyNames = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> propertyTypes = new HashMap<>();
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** Rows per entity id, in id order: property id to value, the id property included. */
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    /** The highest id each entity has given out or stored; ids are not given out twice. */
    private final Map<Integer, Long> sequences = new HashMap<>();
    private long nextCursorHandle = 1;

    BoxStore(BoxStoreBuilder builder) {
        readModel(builder.model, builder.entityInfoList);
        if (!builder.directory.isDirectory() && !builder.directory.mkdirs()) {
            throw new IllegalStateException("Could not create directory " + builder.directory);
        }
        file = new File(builder.directory, "data.log");
        load();
    }

    /**
     * Reads the model's entities and properties, and takes each X_ class only if its entity id,
     * name, property ids, names and types are the model's.
     */
    private void readModel(byte[] model, List<EntityInfo<?>> entityInfoList) {
        Map<Integer, String> entityNames = new HashMap<>();
        int entityId = 0;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] part = line.split(" ");
            if (part[0].equals("entity")) {
                entityId = Integer.parseInt(part[1]);
                entityNames.put(entityId, part[2]);
                propertyNames.put(entityId, new HashMap<>());
                propertyTypes.put(entityId, new HashMap<>());
            } else if (part[0].equals("property")) {
                propertyTypes.get(entityId).put(Integer.parseInt(part[1]), Integer.parseInt(part[2]));
                propertyNames.get(entityId).put(Integer.parseInt(part[1]), part[3]);
            }
        }
        for (EntityInfo<?> info : entityInfoList) {
            int id = info.getEntityId();
            if (!info.getEntityName().equals(entityNames.get(id))) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " (id " + id + ") is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                Integer type = propertyTypes.get(id).get(property.id);
                if (type == null || !property.name.equals(propertyNames.get(id).get(property.id))
                        || type < JAVA_TYPES.length && JAVA_TYPES[type] != null && JAVA_TYPES[type] != property.type) {
                    throw new IllegalStateException(property + " of " + info.getEntityName() + " does not match the model");
                }
            }
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not an entity of this store");
            }
            box = new Box<>(this, info, nextCursorHandle++);
            boxes.put(entityClass, box);
        }
        return box;
    }

    TreeMap<Long, Map<Integer, Object>> table(int entityId) {
        return tables.computeIfAbsent(entityId, k -> new TreeMap<>());
    }

    /**
     * Stores a row collected by a Cursor under id, or under the next id when id is 0, and returns
     * the id. Values are kept in the model's type: ints and booleans arrive in long slots.
     */
    synchronized long putRow(EntityInfo<?> info, long id, Map<Integer, Object> collected) {
        int entityId = info.getEntityId();
        Map<Integer, Integer> types = propertyTypes.get(entityId);
        Map<Integer, Object> row = new HashMap<>();
        for (Map.Entry<Integer, Object> entry : collected.entrySet()) {
            Integer type = types.get(entry.getKey());
            if (type == null) {
                throw new IllegalArgumentException("Property id " + entry.getKey() + " is not in entity " + info.getEntityName());
            }
            row.put(entry.getKey(), toModelType(type, entry.getValue()));
        }
        if (id == 0) {
            id = sequences.getOrDefault(entityId, 0L) + 1;
        }
        row.put(info.getIdProperty().id, id);
        apply(entityId, id, row);
        append(entityId, id, row);
        return id;
    }

    synchronized boolean removeRow(int entityId, long id) {
        if (!table(entityId).containsKey(id)) {
            return false;
        }
        apply(entityId, id, null);
        append(entityId, id, null);
        return true;
    }

    private static Object toModelType(int type, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        switch (type) {
            case 1:
                return number.longValue() != 0;
            case 5:
                return number.intValue();
            case 6:
                return number.longValue();
            case 7:
                return number.floatValue();
            case 8:
                return number.doubleValue();
            default:
                return value;
        }
    }

    /** One record: a row put, or a removal when row is null. Either way the id counts as given out. */
    private void apply(int entityId, long id, Map<Integer, Object> row) {
        sequences.merge(entityId, id, Math::max);
        if (row == null) {
            table(entityId).remove(id);
        } else {
            table(entityId).put(id, row);
        }
    }

    private void append(int entityId, long id, Map<Integer, Object> row) {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)))) {
            write(out, entityId, id, row);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + file, e);
        }
    }

    /** Record: entity id, object id, value count (-1 = removal), then per value its property id, a type letter and the value. */
    private static void write(DataOutputStream out, int entityId, long id, Map<Integer, Object> row) throws IOException {
        out.writeInt(entityId);
        out.writeLong(id);
        out.writeInt(row == null ? -1 : row.size());
        if (row == null) {
            return;
        }
        for (Map.Entry<Integer, Object> entry : row.entrySet()) {
            out.writeInt(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String || value instanceof byte[]) {
                byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
                out.writeByte(value instanceof String ? 'S' : 'B');
                out.writeInt(bytes.length);
                out.write(bytes);
            } else if (value instanceof Boolean) {
                out.writeByte('Z');
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                out.writeByte('I');
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte('J');
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte('F');
                out.writeFloat((Float) value);
            } else {
                out.writeByte('D');
                out.writeDouble((Double) value);
            }
        }
    }

    /**
     * Replays the file, then writes it again with one record per row (a record cut short by a crash
     * is dropped), so updates and removals don't pile up in it.
     */
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (true) {
                int entityId = in.readInt();
                long id = in.readLong();
                int count = in.readInt();
                Map<Integer, Object> row = count < 0 ? null : new HashMap<>();
                for (int i = 0; i < count; i++) {
                    row.put(in.readInt(), readValue(in));
                }
                apply(entityId, id, row);
            }
        } catch (EOFException end) {
            // the end of the file
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + file, e);
        }
        File rewritten = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(rewritten)))) {
            // Removal records of each entity's highest id come first: they keep that id given out.
            for (Map.Entry<Integer, Long> sequence : sequences.entrySet()) {
                write(out, sequence.getKey(), sequence.getValue(), null);
            }
            for (Map.Entry<Integer, TreeMap<Long, Map<Integer, Object>>> table : tables.entrySet()) {
                for (Map.Entry<Long, Map<Integer, Object>> row : table.getValue().entrySet()) {
                    write(out, table.getKey(), row.getKey(), row.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + rewritten, e);
        }
        try {
            Files.move(rewritten.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not replace " + file, e);
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 'S':
            case 'B':
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return type == 'S' ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            case 'Z':
                return in.readBoolean();
            case 'I':
                return in.readInt();
            case 'J':
                return in.readLong();
            case 'F':
                return in.readFloat();
            case 'D':
                return in.readDouble();
            default:
                throw new IOException("Unknown value type " + type);
        }
    }
}
