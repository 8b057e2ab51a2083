/*
 * Searches candidate trees by weighted random choice: each iteration's ants build and score trees,
 * then every (wanted type, member) pair in the best tree found so far gets more pheromone, while
 * all trails evaporate.
 */
package com.welrerio.heuristics

import scala.collection.mutable
import scala.reflect.runtime.universe.{MethodSymbol, Type}

/** MAX-MIN ant system: a trail for each member at each wanted type, within [_minimumFraction * _maxPheromone, _maxPheromone]. */
trait AntHeuristic extends Heuristic {

  val _maxPheromone: Double
  val _evaporationRate: Double
  val _iterations: Int
  val _antNumber: Int
  val _minimumFraction: Double

  private def choices(tree: Tree): List[(Type, MethodSymbol)] = (tree.wanted, tree.member) :: tree.args.flatMap(choices)

  protected def explore(grammar: Grammar, evaluate: Tree => Double): Unit = {
    def bound(trail: Double) = math.min(_maxPheromone, math.max(_minimumFraction * _maxPheromone, trail))
    // Trails that no best candidate has yet deposited on all hold the value of untouched.
    val trails = mutable.Map.empty[(Type, MethodSymbol), Double]
    var untouched = _maxPheromone
    def trail(choice: (Type, MethodSymbol)) = trails.getOrElse(choice, untouched)
    def choose(w: Type, members: Seq[MethodSymbol]) = {
      // With trails 1 and 3 the cumulative sums are (1, 4), so r drawn from [0, 4) picks index 1
      // whenever r is at least 1.
      val cumulative = members.map(m => trail((w, m))).scanLeft(0.0)(_ + _).tail
      val r = RNG.nextDouble() * cumulative.last
      cumulative.indexWhere(r < _)
    }
    var best: (Tree, Double) = null
    for (_ <- 1 to _iterations) {
      for (_ <- 1 to _antNumber) {
        val tree = grammar.build(choose)
        val value = evaluate(tree)
        if (best == null || value > best._2) best = (tree, value)
      }
      val deposited = choices(best._1).toSet
      // mapValuesInPlace only updates keys already in the map, so a new choice first gets the
      // untouched value in order to receive its deposit.
      for (choice <- deposited) trails(choice) = trail(choice)
      // With max 1 and rate 0.1, a deposited trail stays at 1, while an undeposited one falls 0.9,
      // 0.81 and so on, down to the floor.
      trails.mapValuesInPlace((choice, t) =>
        bound((1 - _evaporationRate) * t + (if (deposited(choice)) _evaporationRate * _maxPheromone else 0)))
      untouched = bound((1 - _evaporationRate) * untouched)
    }
  }
}
