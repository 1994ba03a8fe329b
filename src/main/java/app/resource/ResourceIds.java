/*
 * Holds the drawable id of the chart marker icon.
 */
package app.resource;

import com.mi.healthresearch.R;

public final class ResourceIds {
    public static final int markerIcon = R.drawable.ic_chart_marker;
}
