/*
 * A BaseRequest typed to Any that adds no members.
 */
package app.model2

import app.net.BaseRequest

class ObjectHolder : BaseRequest<Any>()
