// Renamed Retrofit class: stands for retrofit2.HttpException.
package gq

typealias j_2 = retrofit2.HttpException
