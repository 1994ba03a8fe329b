package healthdata.query

/**
 * What a record paging source is created with; the sources take their bounds and page sizes from
 * the paging calls themselves.
 */
class DataSourceParams
