package britetec.com.xinghuo_daying.widget;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/**
 * A group of Rx subscriptions cancelled together, which, unlike rx's CompositeSubscription, can be
 * used again after unsubscribe(): setSubscribed() opens it for new subscriptions (a screen coming
 * back). While unsubscribed, an added subscription is cancelled at once.
 */
public class MyCompositeSubscription implements Subscription {
    private final Set<Subscription> subscriptions = new HashSet<>();
    private boolean unsubscribed;

    public synchronized void add(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (unsubscribed) {
            subscription.unsubscribe();
        } else {
            subscriptions.add(subscription);
        }
    }

    @Override
    public synchronized void unsubscribe() {
        unsubscribed = true;
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }

    /** Opens the group for new subscriptions again after unsubscribe(). */
    public synchronized void setSubscribed() {
        unsubscribed = false;
    }
}
