module Main where

import Lib
import Test.Hspec

main :: IO ()
main = hspec $ describe "add" $ do
  it "is commutative" $ add 2 7 `shouldBe` add 7 2
