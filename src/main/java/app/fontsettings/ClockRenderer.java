/*
 * Lays out and paints a digital clock face with a background, an optional image, the date, the
 * time and the battery percentage. updateLayout reads settings and display state, builds each
 * Paint and stacks the shown panels top to bottom, storing their positions in the panel objects.
 * draw then paints only what the last updateLayout prepared, so updateLayout has to run first and
 * again after a settings or screen change. Sizes follow the screen through scaledSize, spacing and
 * fitTextToWidth, and every text is drawn twice, once sharp and once through a blur mask.
 */
package app.fontsettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.drawing.BackgroundHolder;
import app.imaging.BitmapHolder;
import app.settings.SettingsStore;
import app.util.GradientType;

import app.util.SettingFormats;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class ClockRenderer {

    /**
     * Running y during layout; after updateLayout it holds the y below the last shown panel.
     */
    public int offsetY;

    public final ClockHost screen;

    public BackgroundHolder background;
    public BitmapHolder image;

    /**
     * Last seen display rotation; null until the first updateLayout, so the first call always
     * counts as a change.
     */
    public Integer rotation = null;
    /**
     * Starts true and is only set true here; while it is true, each updateLayout reloads the
     * image.
     */
    public Boolean needsRefresh = true;
    /**
     * Image setting seen by the last layout; null makes the first comparison reload.
     */
    public Boolean imageShown = null;

    public Typeface typeface;

    public PercentLabel percentPanel;
    public DateLabelBuilder datePanel;
    public PaintSet timePanel;


    public ClockRenderer(ClockHost screen) {
        this.screen = screen;
    }

    /**
     * variant is not stored; like the other constructor, this one leaves everything but screen to
     * updateLayout.
     */
    public ClockRenderer(ClockHost screen, int variant) {
        this.screen = screen;
    }


    // The shorter screen side is split into 102 units
    public static int scaledSize(final ClockRenderer renderer, final Integer size) {
        // The division is integer and comes before the multiply, so the unit is floored: 1080x1920
        // gives 1080 / 102 = 10, and size 60 yields 600 rather than 635.
        return Math.min(renderer.screen.getWidth(), renderer.screen.getHeight()) / 102 * size;
    }

    /**
     * 7.5% of the longer side, used as the gap between panels: a 1920-px side gives 144.
     */
    public static int spacing(final ClockRenderer renderer) {
        return (int)((Math.max(renderer.screen.getWidth(), renderer.screen.getHeight())) * 0.075);
    }






    /**
     * Rebuilds the background, the image and all three panels from the current settings; each
     * panel object is replaced on every call.
     */
    public final void updateLayout() {
        Display display = ((WindowManager)this.screen.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Integer displayRotation = display.getRotation();

        // Display rotation values 0 and 2 are later read as portrait, 1 and 3 as landscape.
        if(this.rotation == null || !this.rotation.equals(displayRotation)) {
            this.rotation = displayRotation;
            this.needsRefresh = true;
        }

        String typeFaceFile = getSettings().getFontType().toLowerCase();

        // Tries fonts/<name>.ttf, then .TTF, then a fixed default font; an exception from the
        // default load leaves updateLayout.
        try {
            this.typeface = Typeface.createFromAsset(this.screen.getContext().getAssets(), "fonts/" + typeFaceFile + ".ttf");
        } catch (Exception ex) {
            try {
                this.typeface = Typeface.createFromAsset(this.screen.getContext().getAssets(), "fonts/" + typeFaceFile + ".TTF");
            } catch (Exception ex2) {
                this.typeface = Typeface.createFromAsset(this.screen.getContext().getAssets(), "fonts/" + "font_0001.ttf");
            }
        }

        // Cleared first so that any failure in the block below leaves no background and draw shows
        // plain white.
        this.background = null;

        if(getSettings().isBackgroundShown()) {
            try {
                long backgroundRepeat = getSettings().getBackgroundRepeat();
                // parseColor throws IllegalArgumentException for a malformed colour string, which
                // the empty catch turns into no background.
                Integer primaryColor = Color.parseColor(getSettings().getBackgroundColorPrimary());
                boolean secondaryIsEnabled = getSettings().isBackgroundColorSecondaryEnabled();
                Integer secondaryColor = Color.parseColor(getSettings().getBackgroundColorSecondary());
                Integer backgroundFormat = SettingFormats.backgroundFormatId(getSettings().getBackgroundFormat());

                // Primary, then secondary (or primary again when it is disabled), then primary at
                // stops 0, 0.5 and 1, so each run starts and ends on the same colour and REPEAT
                // tiles join without a jump.
                int[] colors =  new int[] {
                    primaryColor,
                    secondaryIsEnabled ? secondaryColor : primaryColor,
                    primaryColor
                };

                float[] positions = new float[] { 0f, 0.5f, 1f };

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setColor(secondaryIsEnabled ? secondaryColor : primaryColor);

                // Format ids that map outside 0 to 2 match no case and keep the plain colour set
                // above.
                int backgroundFormatSwitch = GradientType.ordinalOf(backgroundFormat);

                switch(backgroundFormatSwitch) {
                    case 0:
                        // Each pass replaces the shader, so only the last one stays: width 1080
                        // and repeat 3 leave a gradient from 720 to 1080 whose 360-px period
                        // REPEAT tiles across the screen. A repeat of 0 or less sets no shader,
                        // leaving a solid fill.
                        for(int i=1;i<=backgroundRepeat;i++) {
                            paint.setShader(new LinearGradient((i - 1) * (this.screen.getWidth() / backgroundRepeat), 0, i * (this.screen.getWidth() / backgroundRepeat), 0, colors, positions, Shader.TileMode.REPEAT));
                        }
                    break;
                    case 1:
                        for(int i=1;i<=backgroundRepeat;i++) {
                            paint.setShader(new LinearGradient(0, (i - 1) * (this.screen.getHeight() / backgroundRepeat), 0, i * (this.screen.getHeight() / backgroundRepeat), colors, positions, Shader.TileMode.REPEAT));
                        }
                    break;
                    case 2:

                        // The shorter side is divided by the long repeat count in integer division
                        // before widening; a repeat of 0 throws ArithmeticException, which the
                        // catch turns into no background.
                        double totalMetric = (this.screen.getHeight() < this.screen.getWidth() ? this.screen.getHeight() : this.screen.getWidth()) / backgroundRepeat;

                        paint.setShader(new RadialGradient(this.screen.getWidth()/2, this.screen.getHeight()/2, (float) totalMetric, colors, positions, Shader.TileMode.REPEAT));
                    break;
                }

                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(secondaryIsEnabled ? secondaryColor : primaryColor);

                this.background = new BackgroundHolder(paint);
            } catch (Exception ex) {
            }
        }

        Boolean showImage = getSettings().prefs.getBoolean("image_show", false);

        // Reloads on the first call, after a rotation change, or when the image setting flips.
        if(this.needsRefresh || (this.imageShown == null || !this.imageShown.equals(showImage))) {

            this.imageShown = showImage;
            this.image = null;

            if(this.imageShown) {
                try {

                    BitmapFactory.Options bmpFactoryoptions = new BitmapFactory.Options();

                    bmpFactoryoptions.inSampleSize = 1;

                    File directory = this.screen.getContext().getApplicationContext().getDir("images", Context.MODE_PRIVATE);

                    // rotation was set above, so it is non-null here; a screen exactly 540 wide
                    // overrides either orientation with the low file.
                    String orientation = this.rotation == 0 || this.rotation == 2 ? "port" : "land";

                    if(this.screen.getWidth() == 540) {
                        orientation = "low";
                    }

                    // Reads image_port.jpg, image_land.jpg or image_low.jpg from the app's private
                    // images directory at full size; a missing file yields null and no image.
                    Bitmap bitmap = BitmapFactory.decodeFile(directory.getAbsolutePath() + "/image_" + orientation + ".jpg", bmpFactoryoptions);

                    if(bitmap != null) {
                        this.image = new BitmapHolder(
                            bitmap,
                            new Paint()
                        );
                    }
                } catch (Exception ex) {

                }
            }
        }

        // Stack the panels vertically, starting at a fifth of the screen height

        Integer y = (int)(this.screen.getHeight() * 0.2);

        this.offsetY = (y);

        // Built on each call, so a hidden panel still exists with visible false, and draw checks
        // that flag.
        this.datePanel = new DateLabelBuilder(this);

        this.datePanel.visible = getSettings().isDateShown();

        if(this.datePanel.visible) {

            this.datePanel.format = SettingFormats.dateFormatId(getSettings().getDateFormat());
            this.datePanel.separator = SettingFormats.separatorId(getSettings().getDateSeparator());

            this.datePanel.textPaint = new Paint();

            this.datePanel.textPaint.setTypeface(this.typeface);
            this.datePanel.textPaint.setTextAlign(Paint.Align.CENTER);
            this.datePanel.textPaint.setAntiAlias(true);

            Integer color = fadeColor(Color.parseColor(getSettings().getFontColorPrimary()));

            this.datePanel.textPaint.setColor(color);

            // The font size is chosen once so that the current date text spans 60 units; a later
            // date of another length keeps this size.
            fitTextToWidth(this, this.datePanel.textPaint, scaledSize(this, 60), this.datePanel.formatTitle());

            this.datePanel.linePaint = new Paint();

            this.datePanel.linePaint.setTypeface(this.typeface);
            this.datePanel.linePaint.setTextAlign(Paint.Align.CENTER);
            this.datePanel.linePaint.setAntiAlias(true);
            this.datePanel.linePaint.setColor(color);
            // The blurred copy is drawn over the sharp one at the same spot, which gives the text
            // a glow.
            this.datePanel.linePaint.setMaskFilter(new BlurMaskFilter((float)10, BlurMaskFilter.Blur.NORMAL));

            fitTextToWidth(this, this.datePanel.linePaint, scaledSize(this, 60), this.datePanel.formatTitle());

            Rect bounds = new Rect();

            this.datePanel.textPaint.getTextBounds("0", 0, 1, bounds);

            // width stores the date's baseline y, which draw passes as the y of drawText.
            this.datePanel.width = y;

            // Advances by half a digit height plus spacing: a 100-px "0" on a 1920-px screen moves
            // y by 50 + 144 = 194.
            y += bounds.height() / 2;
            y += spacing(this);

        }

        this.offsetY = (y) ;

        this.timePanel = new PaintSet(this);

        this.timePanel.shown = getSettings().isTimeShown();

        if(this.timePanel.shown) {

            // top is the y where the time row starts; every time glyph shares the baseline
            // digitHeight / 2 below it.
            this.timePanel.top = y;

            Integer color = fadeColor(Color.parseColor(getSettings().getFontColorPrimary()));

            this.timePanel.twelveHour = getSettings().isTimeAmPmShown();

            // Hours and minutes
            this.timePanel.digitPaint = new Paint();

            this.timePanel.digitPaint.setTypeface(this.typeface);
            this.timePanel.digitPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.digitPaint.setAntiAlias(true);
            this.timePanel.digitPaint.setColor(color);

            // Digits are sized so that "S" spans 12 units, and the blurred and fill paints get the
            // same size.
            fitTextToWidth(this, this.timePanel.digitPaint, scaledSize(this, 12), "S");

            this.timePanel.digitBlurPaint = new Paint();

            this.timePanel.digitBlurPaint.setTypeface(this.typeface);
            this.timePanel.digitBlurPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.digitBlurPaint.setAntiAlias(true);
            this.timePanel.digitBlurPaint.setColor(color);
            this.timePanel.digitBlurPaint.setMaskFilter(new BlurMaskFilter((float)10, BlurMaskFilter.Blur.NORMAL));

            fitTextToWidth(this, this.timePanel.digitBlurPaint, scaledSize(this, 12), "S");

            this.timePanel.digitFillPaint = new Paint();

            this.timePanel.digitFillPaint.setTypeface(this.typeface);
            this.timePanel.digitFillPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.digitFillPaint.setAntiAlias(true);
            this.timePanel.digitFillPaint.setColor(color);

            fitTextToWidth(this, this.timePanel.digitFillPaint, scaledSize(this, 12), "S");

            Rect bounds = new Rect();

            this.timePanel.digitPaint.getTextBounds("0", 0, 1, bounds);
            int digitWidth = bounds.width();
            this.timePanel.digitPaint.getTextBounds(":", 0, 1, bounds);
            int colonWidth = bounds.width();
            this.timePanel.digitPaint.getTextBounds("1", 0, 1, bounds);
            int oneWidth = bounds.width();

            // bounds holds the "1" measurement after the calls above, so the row height and the
            // advance of y come from "1".
            y += bounds.height() / 2;
            y += spacing(this);

            this.timePanel.digitHeight = bounds.height();

            // Horizontal glyph centers; narrowDigitX holds the centers used for the thinner "1"
            ArrayList digitX = this.timePanel.digitX;
            digitX.clear();
            ArrayList narrowDigitX = this.timePanel.narrowDigitX;
            narrowDigitX.clear();

            // Centers for CENTER-aligned text: full cells are digitWidth wide and step by
            // digitWidth + colonWidth, with the colon entry at index 2.
            int halfDigit = digitWidth / 2;
            int narrowOffset = (digitWidth - oneWidth) / 2 + halfDigit;
            int digitStep = digitWidth + colonWidth;
            int x = 0;

            // With digitWidth 40, colonWidth 10 and oneWidth 20, digitX gets 20, 70, 105, 140, 190
            // and narrowDigitX 30, 80, 130, 150, 200, and x ends at 220.
            digitX.add(halfDigit + x);
            narrowDigitX.add(narrowOffset + x);
            x += digitStep;
            digitX.add(halfDigit + x);
            narrowDigitX.add(narrowOffset + x);
            x += digitStep;
            digitX.add(colonWidth / 2 + x);
            narrowDigitX.add(narrowOffset + x);
            // The colon takes two colon widths, so the minute digits start 2 x colonWidth after
            // it.
            x += colonWidth + colonWidth;
            digitX.add(halfDigit + x);
            narrowDigitX.add(narrowOffset + x);
            x += digitStep;
            digitX.add(halfDigit + x);
            narrowDigitX.add(narrowOffset + x);
            x += digitStep;

            // Seconds
            this.timePanel.secondsPaint = new Paint();

            this.timePanel.secondsPaint.setTypeface(this.typeface);
            this.timePanel.secondsPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.secondsPaint.setAntiAlias(true);
            this.timePanel.secondsPaint.setColor(color);

            fitTextToWidth(this, this.timePanel.secondsPaint, scaledSize(this, 6), "0");

            this.timePanel.secondsBlurPaint = new Paint();

            this.timePanel.secondsBlurPaint.setTypeface(this.typeface);
            this.timePanel.secondsBlurPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.secondsBlurPaint.setAntiAlias(true);
            this.timePanel.secondsBlurPaint.setColor(color);
            this.timePanel.secondsBlurPaint.setMaskFilter(new BlurMaskFilter((float)10, BlurMaskFilter.Blur.NORMAL));

            fitTextToWidth(this, this.timePanel.secondsBlurPaint, scaledSize(this, 6), "0");

            this.timePanel.secondsFillPaint = new Paint();

            this.timePanel.secondsFillPaint.setTypeface(this.typeface);
            this.timePanel.secondsFillPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.secondsFillPaint.setAntiAlias(true);
            this.timePanel.secondsFillPaint.setColor(color);

            fitTextToWidth(this, this.timePanel.secondsFillPaint, scaledSize(this, 6), "0");

            this.timePanel.secondsPaint.getTextBounds("0", 0, 1, bounds);
            int secondWidth = bounds.width();
            this.timePanel.secondsPaint.getTextBounds(":", 0, 1, bounds);
            int secondColonWidth = bounds.width();
            this.timePanel.secondsPaint.getTextBounds("1", 0, 1, bounds);
            int secondOneWidth = bounds.width();

            int halfSecond = secondWidth / 2;
            int narrowSecondOffset = (secondWidth - secondOneWidth) / 2 + halfSecond;
            int secondStep = secondWidth + secondColonWidth;

            // Three entries follow at indices 5 to 7: with a second "0" 20 wide, ":" 5 wide and
            // "1" 10 wide, they are 230, 255, 280, narrow 235, 260, 285.
            digitX.add(halfSecond + x);
            narrowDigitX.add(narrowSecondOffset + x);
            x += secondStep;
            digitX.add(halfSecond + x);
            narrowDigitX.add(narrowSecondOffset + x);
            x += secondStep;
            digitX.add(halfSecond + x);
            narrowDigitX.add(narrowSecondOffset + x);

            // Center the whole row on screen
            int totalWidth = ((Integer) digitX.get(6)).intValue() + secondWidth - secondColonWidth;
            // totalWidth is entry 6 plus one second width less one second colon width, 255 + 20 -
            // 5 = 270 in the example, so a 1080-wide screen gets offsetX = 405.
            this.timePanel.offsetX = (this.screen.getWidth() - totalWidth) / 2;

            // Shifts both center lists by offsetX and appends one baseline per entry to digitY;
            // draw reads indices 0 to 6 of all three.
            for(int index = 0; index < digitX.size(); index++) {
                digitX.set(index, ((Integer) digitX.get(index)).intValue() + this.timePanel.offsetX);
                narrowDigitX.set(index, ((Integer) narrowDigitX.get(index)).intValue() + this.timePanel.offsetX);
                this.timePanel.digitY.add(this.timePanel.digitHeight / 2 + this.timePanel.top);
            }

            // AM/PM marker
            this.timePanel.periodPaint = new Paint();

            this.timePanel.periodPaint.setTypeface(this.typeface);
            this.timePanel.periodPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.periodPaint.setAntiAlias(true);
            this.timePanel.periodPaint.setColor(color);

            // The marker is sized so that "A" spans 3 units.
            fitTextToWidth(this, this.timePanel.periodPaint, scaledSize(this, 3), "A");

            this.timePanel.periodBlurPaint = new Paint();

            this.timePanel.periodBlurPaint.setTypeface(this.typeface);
            this.timePanel.periodBlurPaint.setTextAlign(Paint.Align.CENTER);
            this.timePanel.periodBlurPaint.setAntiAlias(true);
            this.timePanel.periodBlurPaint.setColor(color);
            this.timePanel.periodBlurPaint.setMaskFilter(new BlurMaskFilter((float)10, BlurMaskFilter.Blur.NORMAL));

            fitTextToWidth(this, this.timePanel.periodBlurPaint, scaledSize(this, 3), "A");

            this.timePanel.periodPaint.getTextBounds("AM", 0, 2, bounds);

            // Relative to the row start, and draw adds offsetX: "AM" 40 wide with totalWidth 270
            // gives 10 + 230 = 240 as the center of the text.
            this.timePanel.periodX = bounds.width() / 4 + (totalWidth - bounds.width());
            // draw lifts the marker 2.9 of its own height above the digit baseline.
            this.timePanel.periodOffsetY = (int)(bounds.height() * 2.9);
        }

        this.offsetY = (y);

        this.percentPanel = new PercentLabel(this);

        this.percentPanel.shown = getSettings().isBatteryShown();

        if(this.percentPanel.shown) {

            this.percentPanel.textPaint = new Paint();

            ((Paint) this.percentPanel.textPaint).setTypeface(this.typeface);
            ((Paint) this.percentPanel.textPaint).setTextAlign(Paint.Align.CENTER);
            ((Paint) this.percentPanel.textPaint).setAntiAlias(true);

            Integer color = fadeColor(Color.parseColor(getSettings().getFontColorPrimary()));

            ((Paint) this.percentPanel.textPaint).setColor(color);

            // Sized for the widest value "100%" at 20 units, so shorter percentages draw narrower.
            fitTextToWidth(this, (Paint) this.percentPanel.textPaint, scaledSize(this, 20), "100%");

            this.percentPanel.blurPaint = new Paint();

            ((Paint) this.percentPanel.blurPaint).setTypeface(this.typeface);
            ((Paint) this.percentPanel.blurPaint).setTextAlign(Paint.Align.CENTER);
            ((Paint) this.percentPanel.blurPaint).setAntiAlias(true);
            ((Paint) this.percentPanel.blurPaint).setColor(color);
            ((Paint) this.percentPanel.blurPaint).setMaskFilter(new BlurMaskFilter((float)10, BlurMaskFilter.Blur.NORMAL));

            fitTextToWidth(this, (Paint) this.percentPanel.blurPaint, scaledSize(this, 20), "100%");

            Rect bounds = new Rect();

            ((Paint) this.percentPanel.textPaint).getTextBounds("0", 0, 1, bounds);

            // Taken before y advances, so the percentage sits at the top of its slot, as the date
            // does.
            this.percentPanel.baseline = (y);

            y += bounds.height() / 2;

            y += spacing(this);
        }

        // offsetY ends as the y below the last shown panel.
        this.offsetY = (y);

    }

    /**
     * Paints layers in a fixed order, each over the last: white, background, image, date, time,
     * percentage. Besides the laid-out fields, it reads only the host's time and percentage.
     */
    public final void draw(Canvas canvas) {

        long start = System.currentTimeMillis();

        // Background (if any)
        canvas.drawColor(Color.WHITE);

        // Covers the whole surface; without a shader the paint is a solid colour.
        if(this.background != null) {
             canvas.drawRect(0, 0, this.screen.getWidth(), this.screen.getHeight(), (Paint) this.background.paint);
        }

        // Drawn unscaled at the origin, so an image smaller than the screen leaves the layers
        // beneath visible.
        if(this.image != null) {
            canvas.drawBitmap((Bitmap) this.image.bitmap, 0, 0, (Paint) this.image.paint);
        }

        if(this.datePanel != null && this.datePanel.visible) {

            canvas.drawText(this.datePanel.formatTitle(), this.datePanel.host.screen.getWidth()/2, this.datePanel.width, this.datePanel.textPaint);
            canvas.drawText(this.datePanel.formatTitle(), this.datePanel.host.screen.getWidth()/2, this.datePanel.width, this.datePanel.linePaint);

        }

        if(this.timePanel != null && this.timePanel.shown) {

            // Gives seven characters such as "09:4512": hours, colon, minutes and seconds with no
            // separator; twelveHour picks hh (01-12) over HH (00-23).
            String time = new SimpleDateFormat((this.timePanel.twelveHour ? "hh" : "HH").concat(":mmss")).format(this.timePanel.owner.screen.getCalendar().getTime());

            // Glyphs: two hour digits, colon, two minute digits, two second digits
            for(int index = 0; index < Arrays.asList("8", "8", ":", "8", "8", "8", "8").size(); index++) {
                // A "1" takes its center from narrowDigitX. Index 2 is the colon, drawn with the
                // digit paint, and indices 5 and 6 use the seconds paint, so the loop never
                // reaches the eighth paint in the list.
                String glyph = Character.toString(time.charAt(index));
                float x = ((Integer) (glyph.equals("1") ? this.timePanel.narrowDigitX : this.timePanel.digitX).get(index)).intValue();
                float glyphY = ((Integer) this.timePanel.digitY.get(index)).intValue();
                Paint paint = Arrays.asList(
                    this.timePanel.digitPaint,
                    this.timePanel.digitPaint,
                    this.timePanel.digitPaint,
                    this.timePanel.digitPaint,
                    this.timePanel.digitPaint,
                    this.timePanel.secondsPaint,
                    this.timePanel.secondsPaint,
                    this.timePanel.periodPaint
                ).get(index);
                canvas.drawText(glyph, x, glyphY, paint);
            }

            // The same glyphs again with the blur paints, so each glow lies over every sharp
            // glyph.
            for(int index = 0; index < Arrays.asList("8", "8", ":", "8", "8", "8", "8").size(); index++) {
                String glyph = Character.toString(time.charAt(index));
                float x = ((Integer) (glyph.equals("1") ? this.timePanel.narrowDigitX : this.timePanel.digitX).get(index)).intValue();
                float glyphY = ((Integer) this.timePanel.digitY.get(index)).intValue();
                Paint paint = Arrays.asList(
                    this.timePanel.digitBlurPaint,
                    this.timePanel.digitBlurPaint,
                    this.timePanel.digitBlurPaint,
                    this.timePanel.digitBlurPaint,
                    this.timePanel.digitBlurPaint,
                    this.timePanel.secondsBlurPaint,
                    this.timePanel.secondsBlurPaint,
                    this.timePanel.periodBlurPaint
                ).get(index);
                canvas.drawText(glyph, x, glyphY, paint);
            }

            if(this.timePanel.twelveHour) {
                // The marker comes from new Date() rather than the host calendar and is placed at
                // periodX + offsetX, periodOffsetY above the digit baseline.
                String period = new SimpleDateFormat("aa").format(new Date());
                canvas.drawText(period, this.timePanel.periodX + this.timePanel.offsetX, this.timePanel.digitHeight / 2 + this.timePanel.top - this.timePanel.periodOffsetY, this.timePanel.periodPaint);

                String blurredPeriod = new SimpleDateFormat("aa").format(new Date());
                canvas.drawText(blurredPeriod, this.timePanel.periodX + this.timePanel.offsetX, this.timePanel.digitHeight / 2 + this.timePanel.top - this.timePanel.periodOffsetY, this.timePanel.periodBlurPaint);
            }
        }

        if(this.percentPanel != null && this.percentPanel.shown) {

            // Asks the host for the percentage on each frame; owner is cast back to ClockRenderer.
            String percent = ((ClockRenderer) this.percentPanel.owner).screen.getPercent() + "%";

            canvas.drawText(percent, ((ClockRenderer) this.percentPanel.owner).screen.getWidth()/2, this.percentPanel.baseline, (Paint) this.percentPanel.textPaint);

            String blurredPercent = ((ClockRenderer) this.percentPanel.owner).screen.getPercent() + "%";

            canvas.drawText(blurredPercent, ((ClockRenderer) this.percentPanel.owner).screen.getWidth()/2, this.percentPanel.baseline, (Paint) this.percentPanel.blurPaint);

        }

        // The frame's elapsed milliseconds go to the log under CLOCK_RENDER.
        long end = System.currentTimeMillis();

        Log.i("CLOCK_RENDER", "TIME: " + (end-start));
    }

    /**
     * Measures the text at size 48 and scales linearly, assuming width grows in step with size:
     * "S" 30 px wide at 48 with 120 wanted gives 48 x 4 = 192. The paint keeps the new size, and
     * nothing is returned.
     */
    public static void fitTextToWidth(final ClockRenderer renderer, Paint paint, final float desiredWidth, final String text) {
        Log.i("TEXT_SIZE_FOR_WIDTH", "Screen [" + renderer.screen.getWidth() +"x"+ renderer.screen.getHeight() + "]");
        Log.i("TEXT_SIZE_FOR_WIDTH", "Width [" + desiredWidth + "]");
        Log.i("TEXT_SIZE_FOR_WIDTH", "Text [" + text + "]");

        Float testTextSize = 48f;

        paint.setTextSize(testTextSize);

        Rect bounds = new Rect();

        paint.getTextBounds(text,  0, text.length(), bounds);

        float desiredTextSize = testTextSize * (desiredWidth / bounds.width());

        Log.i("TEXT_SIZE_FOR_WIDTH", "Bounds Width [" + bounds.width() + "]");
        Log.i("TEXT_SIZE_FOR_WIDTH", "desiredTextSize [" + desiredTextSize + "]");

        paint.setTextSize(desiredTextSize);
    }

    /**
     * Looks up the settings instance through the application context on every call.
     */
    public final SettingsStore getSettings() {
        return SettingsStore.getInstance(this.screen.getContext().getApplicationContext());
    }

    /**
     * Scales only the alpha by 0.9: opaque 255 becomes round(229.5) = 230, and the colour channels
     * are unchanged.
     */
    public static int fadeColor(int color) {
        float opacity = 0.9f;
        int opacityFactor = Math.round(Color.alpha(color) * opacity);
        return Color.argb(opacityFactor, Color.red(color), Color.green(color), Color.blue(color));
    }
}
