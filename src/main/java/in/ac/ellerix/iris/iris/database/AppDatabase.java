/*
 * Declares the Room database with one accessor per DAO; AppDatabase_Impl supplies the bodies.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();
    public abstract PostDao getPostDao();
    public abstract StudentProfileDao getStudentProfileDao();
    public abstract TellIrisDao getTellIrisDao();

}
