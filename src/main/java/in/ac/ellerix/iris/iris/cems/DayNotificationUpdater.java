/*
 * UI-thread runnable that marks one day of the month, a number from 1 to 31, in the activity's
 * calendar view through setDayNotification.
 */
package in.ac.ellerix.iris.iris.cems;

class DayNotificationUpdater implements Runnable {

    final CemsSocketListener owner;
    final int day;

    DayNotificationUpdater(CemsSocketListener owner, int day) {
        this.owner = owner;
        this.day = day;
    }

    @Override
    public void run() {
        owner.owner.activity.calendarView.setDayNotification(day);
    }
}
