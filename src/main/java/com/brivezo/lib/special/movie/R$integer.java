/*
 * Binds integer-resource names to lookup keys. A field holds a key, not the count, duration or
 * alpha its name mentions, so code that needs the actual quantity must resolve the key rather than
 * use the field value as the amount.
 */
package com.brivezo.lib.special.movie;

public final class R$integer {
        public static final int abc_config_activityDefaultDur = 2131361793;
        public static final int abc_config_activityShortDur = 2131361794;
        public static final int abc_max_action_buttons = 2131361792;
        public static final int cancel_button_image_alpha = 2131361795;
        public static final int default_fiv_duration = 2131361796;
        public static final int default_fiv_rotations = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361800;
        public static final int vpi_default_circle_indicator_orientation = 2131361801;

        public R$integer() {
        }
    }
