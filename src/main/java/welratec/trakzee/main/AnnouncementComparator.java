/*
 * Singleton comparator that puts AnnouncementItem objects with larger millis before smaller ones.
 * AnnouncementsActivity sorts its fetched list with it.
 */
package welratec.trakzee.main;

import java.util.Comparator;

import welratec.trakzee.models.AnnouncementItem;

// Orders announcements by millis, descending.
final class AnnouncementComparator<T> implements Comparator<AnnouncementItem> {
    public static final AnnouncementComparator INSTANCE = new AnnouncementComparator<>();

    @Override // java.util.Comparator
    public final int compare(AnnouncementItem announcementItem, AnnouncementItem announcementItem2) {
        // The arguments are read swapped to reverse the order. For millis 100 against 200, 200 <
        // 100 fails and the values differ, so 1 is returned and the 200 item sorts first.
        long millis = announcementItem2.getMillis();
        long millis2 = announcementItem.getMillis();
        if (millis < millis2) {
            return -1;
        }
        return millis == millis2 ? 0 : 1;
    }
}
