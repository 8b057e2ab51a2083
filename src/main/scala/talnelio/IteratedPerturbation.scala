/*
 * Runs an iterated perturbation search as a cats State over an environment. Each round bumps an
 * Iter counter through a lens, perturbs the incumbent, lets an Accept choose between old and new,
 * then recurses while a Condition holds. The Int strategies share one seeded Random.
 */
package talnelio

import cats.data.State
import monocle.Lens

import scala.math.max
import scala.util.Random

/**
 * A fixed seed makes every run draw the same number sequence.
 */
object RNG extends Random(0xdeadbeef)

case class Iter(asLong: Long)
case class MaxIter(asLong: Long)

trait Perturb[Env, Sol] {
  def apply(incumbent: Sol): State[Env, Sol]
}

trait Accept[Env, Sol] {
  def apply(incumbent: Sol, incoming: Sol): State[Env, Sol]
}

trait Condition[Env, Arg] {
  def apply(arg: Arg): State[Env, Boolean]
}

case class RandomShuffle[Env]() extends Perturb[Env, Int] {
  /**
   * Ignores the incumbent and leaves env unchanged, so the result depends only on the shared RNG.
   */
  override def apply(x: Int): State[Env, Int] = State(env => {
    (env, RNG.nextInt())
  })
}

case class AcceptAlways[Env, Sol]() extends Accept[Env, Sol] {
  override def apply(incumbent: Sol, incoming: Sol): State[Env, Sol] = State(env => {
    (env, incoming)
  })
}

case class AcceptImproving[Env]() extends Accept[Env, Int] {
  /**
   * Keeps the larger value, so incumbent 5 and incoming 3 give 5.
   */
  override def apply(incumbent: Int, incoming: Int): State[Env, Int] = State(env => {
    (env, max(incoming, incumbent))
  })
}

case class IterLessThanMaxIter[Env, Sol](iter: Lens[Env, Iter],
                                         maxIter: Lens[Env, MaxIter]) extends Condition[Env, Sol] {
  def apply(incumbent: Sol): State[Env, Boolean] = State(env => {
    (env, iter.get(env).asLong < maxIter.get(env).asLong)
  })
}
case class IteratedPerturbation[Env, Sol](iter: Lens[Env, Iter],
                                          perturb: Perturb[Env, Sol],
                                          accept: Accept[Env, Sol],
                                          isUnfinished: Condition[Env, Sol]) {

  // Counts the iteration, then perturbs and accepts while the condition holds
  def loop(incumbent: Sol): State[Env, Sol] = {
    for {
      // Because counting comes first, Iter 0 with MaxIter 3 runs three rounds, stopping when 3 < 3
      // fails.
      _ <- State.modify[Env](iter.modify(x => Iter(x.asLong + 1)))
      incoming <- perturb(incumbent)
      accepted <- accept(incumbent, incoming)
      unfinished <- isUnfinished(accepted)
      result <- if (unfinished) loop(accepted) else State.pure[Env, Sol](accepted)
    } yield {
      println("test")
      result
    }
  }

  def apply(incumbent: Sol): State[Env, Sol] = loop(incumbent)

}
