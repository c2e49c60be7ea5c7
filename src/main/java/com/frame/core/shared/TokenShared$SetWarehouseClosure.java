/*
 * Closure for setWarehouse: run casts state[1] to ShopWarehouseBean and calls setWarehouseBody,
 * which returns the warehouse as JSON or an empty string for null.
 */
package com.frame.core.shared;

import com.frame.core.model.shop.ShopWarehouseBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetWarehouseClosure extends AroundClosure {
   public TokenShared$SetWarehouseClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setWarehouseBody((TokenShared)state[0], (ShopWarehouseBean)state[1], (JoinPoint)state[2]);
   }
}
