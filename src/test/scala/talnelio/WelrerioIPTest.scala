/*
 * Checks that random search on the iterated-perturbation module yields IteratedPerturbation values
 * built from the module's own lenses, and that running one counts up to the maximum.
 */
package talnelio

import com.welrerio.casestudies.Framework
import org.junit.Assert._
import org.junit.Test
import talnelio.WelrerioIP._

class WelrerioIPTest {

  @Test def comparesRandomSearchOnIteratedPerturbation(): Unit = {
    val comparison = Framework.experiment(Hran, Hran, _runs)(IPModule)(fitness)
    assertEquals(_runs, comparison.results2.size)
    for (result <- comparison.results1 ++ comparison.results2) result.solution match {
      // Either accept rule may be chosen, and the lenses are checked by reference against the
      // module's instances.
      case IteratedPerturbation(iter, RandomShuffle(), AcceptAlways() | AcceptImproving(), IterLessThanMaxIter(i, m)) =>
        assertSame(IPModule.iterLens, iter)
        assertSame(IPModule.iterLens, i)
        assertSame(IPModule.maxIterLens, m)
      case other => fail(other.toString)
    }
  }

  @Test def iteratesUntilTheMaximum(): Unit = {
    val solution = IPModule.iteratedPerturbation(IPModule.iterLens, IPModule.randomShuffle(), IPModule.acceptAlways(),
      IPModule.iterLessThanMaxIter(IPModule.iterLens, IPModule.maxIterLens))
    // The count is raised before each check, so starting from Iter(0) the loop stops when it
    // reaches 10.
    assertEquals(MyEnv(Iter(10), MaxIter(10)), solution(0).runS(MyEnv(Iter(0), MaxIter(10))).value)
  }
}
