package app.component;

/** The component a BaseViewHelper can be built around; it needs no members. */
public interface Component {
}
