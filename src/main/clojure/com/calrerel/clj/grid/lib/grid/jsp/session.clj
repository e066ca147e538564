(ns com.calrerel.clj.grid.lib.grid.jsp.session
  "Implementation of jsp.Session, the session of jsp.ServletRequest. The class has no
  state field: each instance's state lives here, in a weak map keyed by the instance."
  (:import (java.util Collections UUID WeakHashMap)))

(def ^:private sessions
  "session -> atom of its state; weak, so that a session nobody holds goes with its state."
  (WeakHashMap.))

(defn- state [this]
  (locking sessions
    (or (.get sessions this)
        (let [s (atom {:id (str (UUID/randomUUID))
                       :creation-time (System/currentTimeMillis)
                       :max-inactive-interval -1
                       :attributes {}})]
          (.put sessions this s)
          s))))

(defn -getId [this]
  (:id @(state this)))

(defn -getCreationTime [this]
  (:creation-time @(state this)))

(defn -getMaxInactiveInterval [this]
  (:max-inactive-interval @(state this)))

(defn -setMaxInactiveInterval [this interval]
  (swap! (state this) assoc :max-inactive-interval interval))

(defn -getAttribute [this name]
  (get-in @(state this) [:attributes name]))

(defn -removeAttribute [this name]
  (swap! (state this) update :attributes dissoc name))

(defn -setAttribute [this name value]
  (if (nil? value)
    (-removeAttribute this name)
    (swap! (state this) assoc-in [:attributes name] value)))

(defn -getAttributeNames [this]
  (Collections/enumeration (vec (keys (:attributes @(state this))))))

(defn -getValue [this name] (-getAttribute this name))
(defn -putValue [this name value] (-setAttribute this name value))
(defn -removeValue [this name] (-removeAttribute this name))

(defn -getValueNames [this]
  (into-array String (keys (:attributes @(state this)))))

(defn -invalidate [this]
  (swap! (state this) assoc :attributes {}))
