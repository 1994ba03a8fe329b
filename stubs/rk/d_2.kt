// Renamed stdlib class: stands for kotlin.reflect.KDeclarationContainer.
package rk

typealias d_2 = kotlin.reflect.KDeclarationContainer
