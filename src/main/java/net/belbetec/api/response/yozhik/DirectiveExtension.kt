/*
 * Picks the newest sync or conf directive from a list: both functions keep exact name matches,
 * sort them by creationTime descending and return the first, or null when none match.
 */
package net.belbetec.api.response.yozhik

public fun List<Directive>.getLatestSyncDirective(): Directive? {
    val directives = arrayListOf<Directive>()
    forEach {
        if (it.directiveName.equals("sync")){
            directives.add(it)
        }
    }
    // A return of 1 when f is older puts newer entries first; e.g. times 100 and 200 sort as 200,
    // 100.
    directives.sortWith(kotlin.Comparator { f, s -> when {
        f.creationTime.time < s.creationTime.time -> 1
        f.creationTime.time > s.creationTime.time -> -1
        else -> 0
    }})

    return if (directives.isEmpty()) null else directives[0]
}

public fun List<Directive>.getLatestConfDirective(): Directive? {
    val directives = arrayListOf<Directive>()
    forEach {
        if (it.directiveName.equals("conf")){
            directives.add(it)
        }
    }
    directives.sortWith(kotlin.Comparator { f, s -> when {
        f.creationTime.time < s.creationTime.time -> 1
        f.creationTime.time > s.creationTime.time -> -1
        else -> 0
    }})

    return if (directives.isEmpty()) null else directives[0]
}
