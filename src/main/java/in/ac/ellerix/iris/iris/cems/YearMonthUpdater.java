/*
 * UI-thread runnable that points the calendar view at the year and month currently held in
 * activity.today.
 */
package in.ac.ellerix.iris.iris.cems;

class YearMonthUpdater implements Runnable {

    final CemsSocketListener owner;

    YearMonthUpdater(CemsSocketListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.calendarView.setYearMonth(owner.owner.activity.today);
    }
}
