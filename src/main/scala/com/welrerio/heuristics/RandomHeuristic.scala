package com.welrerio.heuristics

/** Random search: builds _iterations candidates, choosing uniformly at each node. */
trait RandomHeuristic extends Heuristic {

  val _iterations: Int

  protected def explore(grammar: Grammar, evaluate: Tree => Double): Unit =
    for (_ <- 1 to _iterations) evaluate(grammar.build((_, members) => RNG.nextInt(members.size)))
}
