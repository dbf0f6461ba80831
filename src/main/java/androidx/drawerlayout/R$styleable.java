package androidx.drawerlayout;

/**
 * Attribute index table for DrawerLayout, read through obtainStyledAttributes with the array
 * below.
 */
public final class R$styleable {

    /**
     *  Attributes that can be assigned to a DrawerLayout.
     *
     * <p>Includes the following attributes:</p>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #DrawerLayout_elevation com.nordalor.tyretracker:elevation}</code></td><td></td></tr>
     * </table>
     *
     * @see #DrawerLayout_elevation
     */
    public static final int[] DrawerLayout = { 2130968975 };

    /**
     * <p>This symbol is the offset where the elevation
     * attribute's value can be found in the {@link #DrawerLayout} array.
     *
     * @attr name com.nordalor.tyretracker:elevation
     */
    public static final int DrawerLayout_elevation = 0;
}
