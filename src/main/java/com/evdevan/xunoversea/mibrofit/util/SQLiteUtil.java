package com.evdevan.xunoversea.mibrofit.util;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the BoxStore held by JzApp. Each call picks its box from the class passed
 * in, so T is unchecked and must match that class at the call site.
 */
public class SQLiteUtil {

    /**
     * 保存
     * @param t
     * @param <T>
     * @return
     */
    public static <T> long save(T t) {
        // put inserts when the entity's id is 0 and updates the stored row otherwise. The returned
        // value is the entity's id.
        Box box = JzApp.getBoxStore().boxFor(t.getClass());
        return box.put(t);
    }

    /**
     * 删除单个(字符串查询)
     *
     * @param property 查询的类型
     * @param text     查询条件
     * @param <T>
     */
    public static <T> void remove(Class cls, Property property, String text) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        List<T> entities = box.query()
                .equal(property, text)
                .build()
                .find();
        // Keeps box.remove from receiving null. An empty result removes nothing.
        entities = entities != null ? entities : new ArrayList<T>();
        box.remove(entities);
    }

    /**
     * 删除单个(boolean查询)
     *
     * @param property 查询的类型
     * @param value    查询条件
     * @param <T>
     */
    public static <T> void remove(Class cls, Property property, boolean value) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        List<T> entities = box.query()
                .equal(property, value)
                .build()
                .find();
        entities = entities != null ? entities : new ArrayList<T>();
        box.remove(entities);
    }

    /**
     * 删除双个(字符串＋long查询)
     *
     * @param property1 查询类型1
     * @param text1     查询条件1
     * @param property2 查询类型2
     * @param value2    查询条件2
     * @param <T>
     */
    public static <T> void remove(Class cls, Property property1, String text1, Property property2, long value2) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        // Consecutive conditions are combined with AND by the query builder.
        List<T> entities = box.query()
                .equal(property1, text1)
                .and()
                .equal(property2, value2)
                .build()
                .find();
        entities = entities != null ? entities : new ArrayList<T>();
        box.remove(entities);
    }

    /**
     * 通过ID删除
     *
     * @param ids
     * @param <T>
     */
    public static <T> void remove(Class cls, long... ids) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        box.remove(ids);
    }

    /**
     * 模糊查询(多个条件取并)
     *
     * @param text       模糊查询内容
     * @param properties 查询的类型
     * @param <T>
     * @return
     */
    public static <T> List<T> checkContains(Class cls, String text, Property... properties) {
        // Conditions are joined with OR, so an entity matches if any listed property contains the
        // text. With no properties there is no condition and every entity of the class is
        // returned.
        Box box = JzApp.getBoxStore().boxFor(cls);
        QueryBuilder<T> queryBuilder = box.query();
        for (int i = 0; i < properties.length; i++) {
            queryBuilder = queryBuilder.contains(properties[i], text);
            // or() goes only between two conditions, never after the last one.
            if (i + 1 != properties.length) {
                queryBuilder = queryBuilder.or();
            }
        }
        List<T> entities = queryBuilder.build().find();
        return entities != null ? entities : new ArrayList<T>();
    }

    /**
     * 字符串精确查询(两个条件同时满足)
     *
     * @param property1 查询类型1
     * @param text1     查询条件1
     * @param property2 查询类型2
     * @param text2     查询条件2
     * @param <T>
     * @return
     */
    public static <T> List<T> checkEqual(Class cls, Property property1, String text1, Property property2, String text2) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        QueryBuilder<T> queryBuilder = box.query();
        // Two equal() calls in a row are combined as AND.
        queryBuilder = queryBuilder.equal(property1, text1);
        queryBuilder = queryBuilder.equal(property2, text2);

        List<T> entities = queryBuilder.build().find();
        return entities != null ? entities : new ArrayList<T>();
    }

    /**
     * 字符串＋long精确查询(两个条件同时满足)
     *
     * @param property1 查询类型1
     * @param text1     查询条件1
     * @param property2 查询类型2
     * @param value2    查询条件2
     * @param <T>
     * @return
     */
    public static <T> List<T> checkEqual(Class cls, Property property1, String text1, Property property2, long value2) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        QueryBuilder<T> queryBuilder = box.query();
        queryBuilder = queryBuilder.equal(property1, text1);
        queryBuilder = queryBuilder.equal(property2, value2);
        List<T> entities = queryBuilder.build().find();
        return entities != null ? entities : new ArrayList<T>();
    }

    /**
     * 字符串精确查询(多个条件取并)
     *
     * @param text       查询条件
     * @param properties
     * @param <T>
     * @return
     */
    public static <T> List<T> checkEqual(Class cls, String text, Property... properties) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        QueryBuilder<T> queryBuilder = box.query();
        for (int i = 0; i < properties.length; i++) {
            // Same OR joining as checkContains. Zero properties likewise returns every entity.
            queryBuilder = queryBuilder.equal(properties[i], text);
            if (i + 1 != properties.length) {
                queryBuilder = queryBuilder.or();
            }
        }
        List<T> entities = queryBuilder.build().find();
        return entities != null ? entities : new ArrayList<T>();
    }

    /**
     * 通过ID查询
     *
     * @param id 查询Id
     * @param <T>
     * @return
     */
    public static <T> T checkById(Class cls, long id) {
        Box box = JzApp.getBoxStore().boxFor(cls);
        // Returns null when no entity has this id.
        return (T) box.get(id);
    }

    /**
     * 编辑
     *
     * @param t
     * @param <T>
     * @return
     */
    public static <T> long edit(T t) {
        Box box = JzApp.getBoxStore().boxFor(t.getClass());
        return box.put(t);
    }
}
