package welratec.trakzee.widget

/**
 * The chart marker base type the dashboard widgets declare (`val mv: BaseMarkerView = ChartMarkerView(...)`):
 * it is the app's [MarkerView], which [ChartMarkerView] extends.
 */
typealias BaseMarkerView = MarkerView
