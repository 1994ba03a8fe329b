package api.response

/**
 * ResponseConverter
 *
 * 接口响应数据封装类转型接口
 *
 */
interface ResponseConverter {
    /**
     * 将接口响应数据转换为指定类型的对象
     *
     * @param response 接口响应数据
     */
    fun <RAW, RET> convertResponse(response: RAW): RET

    /**
     * 将异常转换为异常
     */
    fun convertError(error: Throwable): ApiException
}
