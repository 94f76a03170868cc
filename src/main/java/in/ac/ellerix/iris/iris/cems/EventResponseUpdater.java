/*
 * UI-thread runnable that takes the event model out of a FetchEventResponse and shows it in the
 * owning task's event popup. Only after that does it toggle the activity's progress indicator.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.websocket.response.FetchEventResponse;

class EventResponseUpdater implements Runnable {

    final CemsSocketListener owner;
    final FetchEventResponse response;

    EventResponseUpdater(CemsSocketListener owner, FetchEventResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        CemsEvent modelData = response.getData().getModelData();
        owner.owner.showEventPopup(modelData);
        owner.owner.activity.toggleProgress();
    }
}
