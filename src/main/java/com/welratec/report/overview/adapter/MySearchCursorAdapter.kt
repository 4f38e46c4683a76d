package com.welratec.report.overview.adapter

// Any report-table adapter, as the search view of the VOR screen takes it.
typealias MySearchCursorAdapter = TableAdapter<*>
