/*
 * Contract for storing, listing and bulk-deleting IrisNotification rows, implemented by
 * NotificationDaoImpl.
 */
package in.ac.ellerix.iris.iris.database;

import in.ac.ellerix.iris.iris.models.IrisNotification;

import java.util.List;

public interface NotificationDao {
    void insert(IrisNotification irisNotification);

    List<IrisNotification> getAll();

    void deleteAll(List<IrisNotification> notifications);
}
