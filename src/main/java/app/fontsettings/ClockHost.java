/*
 * Supplies the renderer with the surface size, a Context, the battery percentage and the current
 * time.
 */
package app.fontsettings;

import android.content.Context;

import java.util.Calendar;

public interface ClockHost {

    int getWidth();
    int getHeight();
    Context getContext();

    int getPercent();

    default Calendar getCalendar() {
        return Calendar.getInstance();
    }

    default Calendar getCalendarNow() {
        return Calendar.getInstance();
    }

}
