/*
 * Keeps the table and column names in one place, so the entity annotations and the DAO queries use
 * the same strings.
 */
package com.dornenor.car.data.db.dao;

public final class PersistenceContract {

    /**
     * Both entry classes inherit ID from this interface, so each table refers to its key column by
     * the same name.
     */
    interface BaseColumns {
        String ID = "id";
    }

    public static abstract class UserEntry implements BaseColumns {
        public static final String TABLE_NAME = "car_user_info";
    }

    public static abstract class CarEntry implements BaseColumns {
        public static final String TABLE_NAME = "car_car_info";
    }
}
