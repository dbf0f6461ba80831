package androidx.recyclerview;

/**
 * Styleable indices map attribute names to positions in the sorted RecyclerView array below.
 */
public final class R$styleable {

    /**
     *  Attributes that can be assigned to a RecyclerView.
     *
     * <p>Includes the following attributes:</p>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #RecyclerView_android_clipToPadding android:clipToPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollEnabled com.nordalor.tyretracker:fastScrollEnabled}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollHorizontalThumbDrawable com.nordalor.tyretracker:fastScrollHorizontalThumbDrawable}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollHorizontalTrackDrawable com.nordalor.tyretracker:fastScrollHorizontalTrackDrawable}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollVerticalThumbDrawable com.nordalor.tyretracker:fastScrollVerticalThumbDrawable}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_fastScrollVerticalTrackDrawable com.nordalor.tyretracker:fastScrollVerticalTrackDrawable}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_layoutManager com.nordalor.tyretracker:layoutManager}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_reverseLayout com.nordalor.tyretracker:reverseLayout}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_spanCount com.nordalor.tyretracker:spanCount}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_stackFromEnd com.nordalor.tyretracker:stackFromEnd}</code></td><td></td></tr>
     * </table>
     *
     * @see #RecyclerView_android_clipToPadding
     * @see #RecyclerView_android_descendantFocusability
     * @see #RecyclerView_android_orientation
     * @see #RecyclerView_fastScrollEnabled
     * @see #RecyclerView_fastScrollHorizontalThumbDrawable
     * @see #RecyclerView_fastScrollHorizontalTrackDrawable
     * @see #RecyclerView_fastScrollVerticalThumbDrawable
     * @see #RecyclerView_fastScrollVerticalTrackDrawable
     * @see #RecyclerView_layoutManager
     * @see #RecyclerView_reverseLayout
     * @see #RecyclerView_spanCount
     * @see #RecyclerView_stackFromEnd
     */
    public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 2130969048, 2130969049,
        2130969050, 2130969051, 2130969052, 2130969206, 2130969534, 2130969588, 2130969599 };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#clipToPadding}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:clipToPadding
     */
    public static final int RecyclerView_android_clipToPadding = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:descendantFocusability
     */
    public static final int RecyclerView_android_descendantFocusability = 2;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#orientation}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:orientation
     */
    public static final int RecyclerView_android_orientation = 0;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#fastScrollEnabled}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:fastScrollEnabled
     */
    public static final int RecyclerView_fastScrollEnabled = 3;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#fastScrollHorizontalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:fastScrollHorizontalThumbDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#fastScrollHorizontalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:fastScrollHorizontalTrackDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#fastScrollVerticalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:fastScrollVerticalThumbDrawable
     */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#fastScrollVerticalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:fastScrollVerticalTrackDrawable
     */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#layoutManager}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:layoutManager
     */
    public static final int RecyclerView_layoutManager = 8;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#reverseLayout}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:reverseLayout
     */
    public static final int RecyclerView_reverseLayout = 9;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#spanCount}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:spanCount
     */
    public static final int RecyclerView_spanCount = 10;

    /**
     * <p>This symbol is the offset where the {@link com.nordalor.tyretracker.R.attr#stackFromEnd}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name com.nordalor.tyretracker:stackFromEnd
     */
    public static final int RecyclerView_stackFromEnd = 11;
}
