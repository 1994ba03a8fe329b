// Renamed OkHttp class: stands for okhttp3.HttpUrl.
package pp

typealias v_2 = okhttp3.HttpUrl
