// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.event

class BaseEvent<T>(val code: Int, val data: T)
