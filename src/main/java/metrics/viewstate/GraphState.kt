/*
 * Holds one bar chart state and one line chart state.
 */
package metrics.viewstate

data class GraphState(
    val barChartState: BarChartState,
    val lineChartState: LineChartState,
)
